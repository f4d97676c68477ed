// Stand-in for the M3G (JSR-184) class of the same name: a node without geometry.
package javax.microedition.m3g;

public class Mesh extends Node {
}
