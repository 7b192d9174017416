/*
 * Declares nothing beyond BaseParams and offers no builder, so instances come from plain
 * construction.
 */
package com.renteto.parents.api.params;

public class IXiaoNewWorkParams extends BaseParams {
}
