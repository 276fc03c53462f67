// Stand-in for the input/output library com.oocourse.elevator1, which no registry here serves.
package com.oocourse.elevator1;

/**
 * A request read by ElevatorInput; PersonRequest is the only kind.
 */
public abstract class Request {
}
