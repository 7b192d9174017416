package com.renteto.parents.x.homework.event;

/**
 * Asks the homework lists to reload.
 */
public class HomeWorkRefreshEvent {
}
