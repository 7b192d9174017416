// Stand-in for the Gensee live SDK (not served by Maven Central): the kind of live room.
package com.gensee.common;

public enum ServiceType {
    TRAINING
}
