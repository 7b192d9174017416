/*
 * Adds no fields and no builder; it carries only what BaseParams holds.
 */
package com.renteto.parents.api.params;

public class UpDateStatisticsParams extends BaseParams {
}
