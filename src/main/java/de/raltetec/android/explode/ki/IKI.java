/*
 * Declares two void calls, one taking an x and y coordinate pair and one taking no arguments.
 */
package de.raltetec.android.explode.ki;

public interface IKI {

	void teileZugMit(int x, int y);

	void teileNaechstenZugMit();

}
