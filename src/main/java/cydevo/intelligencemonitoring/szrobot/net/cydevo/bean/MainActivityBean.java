/*
 * Empty type with no fields that only implements IResponse.
 */
package cydevo.intelligencemonitoring.szrobot.net.cydevo.bean;

import org.mirevo.net.resp.IResponse;

public class MainActivityBean implements IResponse {}
