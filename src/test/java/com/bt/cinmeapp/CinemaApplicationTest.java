/*
 * Checks under Robolectric that reading the code provider of a BMSCinemaApplication on which
 * onCreate never ran fails with Kotlin's uninitialized-property error.
 */
package com.bt.cinmeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlin.UninitializedPropertyAccessException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CinemaApplicationTest {

    @Test
    public void codeProviderBeforeOnCreateThrowsNamingIt() {
        Exception e = assertThrows(UninitializedPropertyAccessException.class,
                () -> new BMSCinemaApplication().getCodeProvider());
        // The message names codeProvider, so renaming that lateinit property breaks this test.
        assertEquals("lateinit property codeProvider has not been initialized", e.getMessage());
    }
}
