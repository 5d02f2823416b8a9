/*
 * Static state set before starting PrivacyActivity; if policyType is left null, PrivacyActivity
 * shows the user agreement.
 */
package org.cocos2dx.javascript;

/**
 * Values shared between screens. policyType names the document PrivacyActivity shows: "yhxy"
 * the user agreement, "yszc" the privacy policy.
 */
public class Config {
    public static String policyType;
}
