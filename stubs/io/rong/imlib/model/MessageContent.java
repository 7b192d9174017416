// Stand-in for RongCloud IMLib (not served by Maven Central): what a message carries (text, a
// card...). Each kind of content is a subclass.
package io.rong.imlib.model;

public abstract class MessageContent {
}
