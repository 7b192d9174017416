/*
 * Declares no fields or builder of its own, relying on BaseParams alone.
 */
package com.renteto.parents.api.params;

public class HomeAdParams extends BaseParams {
}
