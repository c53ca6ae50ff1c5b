package com.brabetec.adapters;

/**
 * Adapter for the calendar's filter dialog. CalendarioFragment only declares a field of this
 * type and creates none.
 */
public class DialogAdapter {
}
