/*
 * Reuses the audition booking contract unchanged and adds no members of its own.
 */
package com.renteto.parents.x.ui.timetable.view;

public interface UnSignInAppointToListenView extends AddAuditionView {
}
