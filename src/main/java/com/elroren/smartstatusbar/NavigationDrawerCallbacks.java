/*
 * Marker interface with no methods; MainActivity implements it and passes itself to the drawer's
 * setCallbacks.
 */
package com.elroren.smartstatusbar;

public interface NavigationDrawerCallbacks {
}
