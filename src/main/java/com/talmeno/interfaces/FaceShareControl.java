/*
 * Delivers an integer action code with an untyped payload.
 */
package com.talmeno.interfaces;

public interface FaceShareControl {
    public void SendActions(int action, Object object);
}
