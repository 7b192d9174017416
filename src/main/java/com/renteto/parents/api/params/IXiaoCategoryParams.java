/*
 * No fields or builder of its own; only what BaseParams declares is carried.
 */
package com.renteto.parents.api.params;

public class IXiaoCategoryParams extends BaseParams {
}
