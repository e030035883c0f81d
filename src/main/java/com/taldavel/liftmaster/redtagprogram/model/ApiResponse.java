/*
 * Models a service reply; callers read only its ok flag.
 */
package com.taldavel.liftmaster.redtagprogram.model;

import com.google.gson.JsonElement;

public class ApiResponse {
    private boolean ok;
    private JsonElement result;
    private String error;

    public boolean isOk() {
        return ok;
    }
}
