/*
 * Checks InputFilterMinMax on a real EditText, where an edit is kept only if the text it produces
 * may still become a number in the range.
 */
package com.application.pid102935.helpers;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputFilterMinMaxTest {

	private static EditText field(int min, int max) {
		EditText field = new EditText(RuntimeEnvironment.getApplication());
		field.setFilters(new InputFilter[] { new InputFilterMinMax(min, max) });
		return field;
	}

	@Test
	public void takesOnlyEditsThatStayInsideTheRange() {
		EditText field = field(1, 10);
		field.append("5");
		assertEquals("5", field.getText().toString());
		// Appending 0 would make 50, which is above 10, so the edit is dropped and 5 remains.
		field.append("0");
		assertEquals("5", field.getText().toString());

		EditText signed = field(-5, 5);
		// A lone minus sign is kept while the range allows negatives.
		signed.append("-");
		assertEquals("-", signed.getText().toString());

		EditText twoDigits = field(10, 100);
		// 1 alone is below the minimum of 10 yet kept, so a two-digit value can still be typed.
		twoDigits.append("1");
		twoDigits.append("5");
		assertEquals("15", twoDigits.getText().toString());
	}
}
