// Stand-in for ShareSDK's Email platform (not served): only its name, used to hide it.
package cn.sharesdk.system.email;

public class Email {
    public static final String NAME = "Email";
}
