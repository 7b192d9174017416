package com.zalnotra.c;

/**
 * Told what happens in the classroom once inside: the user was sent out (reason is a code of
 * com.zalnotra.d.h), the class began or ended.
 */
public interface b_2 {
    void onKickOut(int reason);

    void onClassBegin();

    void onClassDismiss();
}
