/*
 * Declares no fields of its own, so a request carries only what BaseParams holds.
 */
package com.renteto.parents.api.params;

public class FeaturedCategoriesParams extends BaseParams {
}
