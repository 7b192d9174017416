// Stand-in for the classroom SDK (not served by any registry): the callback told what happens in the room.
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
