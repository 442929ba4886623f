/*
 * One picture of a grid. CustomGridViewAdapter declares a list of them and reads no member.
 */
package info.dyna.studiomenu;

public class ImageItem {
}
