/*
 * Empty class with no fields or methods; it sends no request.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.network;

public class ProjectFragmentProtocol {
}
