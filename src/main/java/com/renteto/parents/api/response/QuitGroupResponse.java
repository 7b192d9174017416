/*
 * Reply that adds no fields, so it holds only what BaseResponse holds.
 */
package com.renteto.parents.api.response;

public class QuitGroupResponse extends BaseResponse {
}
