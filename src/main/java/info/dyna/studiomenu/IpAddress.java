package info.dyna.studiomenu;

/**
 * Holds the backend base address as a public constant other classes can read.
 */
public class IpAddress {

	// Base address of the PHP backend
	public static final String Ip = "https://backend.example/app";

	public static void main(String[] args) {

	}

}
