/*
 * Declares an empty class with no fields or methods.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.utils;

public class UtilsToast {
}
