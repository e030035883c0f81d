/*
 * Stateless check over Android's EMAIL_ADDRESS pattern: the domain needs at least one dot, and a
 * null argument throws.
 */
package com.taldavel.liftmaster.redtagprogram.util;

import android.util.Patterns;

public class InputFieldValidator {

    /**
     * True for a well-formed email address. The text is checked as it is, untrimmed.
     */
    public boolean validateEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
