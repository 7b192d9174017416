package com.renteto.parents.api.params;

public class ConversationMessageParams extends BaseParams {
}
