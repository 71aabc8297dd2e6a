package com.application.pid102935.helpers;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that accepts an edit only if the resulting text is an integer inside the range, or
 * the start of one while typing, bounds included, in either order.
 */
public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
        	
        	// Remove the replaced part of the destination, then insert the new text
        	String nextInput =dest.toString().substring(0,dstart)+dest.toString().substring(dend,dest.toString().length());
        	// Builds the text as it would be after the edit, so the check covers the whole value
        	// and not just the typed characters.
        	nextInput=nextInput.substring(0,dstart)+source.toString()+nextInput.substring(dstart,nextInput.length());
        	
        	// A lone minus sign is allowed while typing a negative number, but only if the range
        	// admits negatives.
        	if(nextInput.equalsIgnoreCase("-")&&Math.min(min, max)<0) return null;
        	int inputValue=Integer.parseInt(nextInput);
        	
        	if(isInRange(min, max, inputValue))
        		return null;
        	// A value outside the range is also taken while more digits can still bring it in, as
        	// the 1 typed first for 15 with a lower bound of 10.
        	for (long first = inputValue, last = inputValue; inputValue != 0
        			&& Math.abs(first) <= Math.max(Math.abs((long) min), Math.abs((long) max));
        			first *= 10, last = last * 10 + Long.signum(inputValue) * 9)
        		if (Math.min(first, last) <= Math.max(min, max) && Math.max(first, last) >= Math.min(min, max))
        			return null;
        	
        } catch (NumberFormatException nfe) { nfe.printStackTrace(); }
        // An empty string rejects the edit, which also covers text that does not parse, such as
        // clearing the field.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
