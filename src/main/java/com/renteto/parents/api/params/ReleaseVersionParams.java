/*
 * Adds nothing to BaseParams and has no Builder of its own.
 */
package com.renteto.parents.api.params;

public class ReleaseVersionParams extends BaseParams {
}
