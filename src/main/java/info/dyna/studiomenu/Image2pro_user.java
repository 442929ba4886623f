/* Replaces the signed-in account's profile picture: Image1_user with kind "profile". */
package info.dyna.studiomenu;

public class Image2pro_user extends Image1_user {
	{
		kind = "profile";
		title = "Profile picture";
	}
}
