/*
 * Holds the reply status, where only an exact, case-sensitive "OK" counts as success and a null
 * status does not.
 */
package org.quatanor.android.beerbrowser.data.model;

public class ApiStatus {
    public String status;

    public boolean isOk() {
        return "OK".equals(status);
    }
}
