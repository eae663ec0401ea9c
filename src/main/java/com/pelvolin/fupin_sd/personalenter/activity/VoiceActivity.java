/*
 * Declares VoiceActivity as an empty class with no members.
 */
package com.pelvolin.fupin_sd.personalenter.activity;

public class VoiceActivity {}
