/*
 * Request body with no fields of its own beyond the inherited merchant_id.
 */
package com.renteto.parents.api.params;

public class AddStatisticsParams extends BaseParams {
}
