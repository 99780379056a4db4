/*
 * Declares an empty class; an instance carries nothing beyond its type.
 */
package cn.pellara.broadcast.event;

public class RealNameEvent {
}
