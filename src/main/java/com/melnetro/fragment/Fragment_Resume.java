/*
 * Declares an empty interface that carries no methods or constants.
 */
package com.melnetro.fragment;

public interface Fragment_Resume
{

}
