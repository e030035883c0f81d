/*
 * Copies the inspector, client and three step fields of a TestStatus into a new map keyed by field
 * name, and always adds isInspected set to true.
 */
package com.taldavel.liftmaster.redtagprogram.util;

import com.taldavel.liftmaster.redtagprogram.model.TestStatus;

import java.util.HashMap;
import java.util.Map;

public final class ParamsBuilder {

    private ParamsBuilder() {}

    /**
     * Status must not be null, since its fields are read directly; each call returns a new mutable
     * HashMap that the caller owns.
     */
    public static Map<String, Object> buildInspectionsParams(TestStatus status) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("inspectorName", status.inspectorName);
        params.put("inspectorEmail", status.inspectorEmail);
        params.put("clientName", status.clientName);
        params.put("clientEmail", status.clientEmail);
        params.put("clientZipcode", status.clientZipcode);
        params.put("step1", status.step1);
        params.put("step2", status.step2);
        params.put("step3", status.step3);
        params.put("isInspected", true);
        return params;
    }
}
