/*
 * Holds shared constants: an extra key built from this class's name, and an arrow angle.
 */
package com.taldavel.liftmaster.redtagprogram.util;

public final class Constants {

    public static final String EXTRA_TEST_STATUS = Constants.class.getName() + "#EXTRA_TEST_STATUS";

    public static final int ARROW_ANGLE = 160;

    private Constants() {}
}
