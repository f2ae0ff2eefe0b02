/*
 * Shared constants: endpoint links built by appending script paths to the base address in
 * localhost, the local SQLite database file name and a key string. The links are computed once
 * when the class loads, so a later change to localhost does not reach them.
 */
package com.ixnenia.random_number_generator.Util;

public class Server {
	public static String localhost ="http://tips-server.example/wp-content/posts-api";
    /**
     * Links ending in "?page=" need the caller to append the page number.
     */
    public static String LinkPost= localhost+"/get-post.php?page=";
    public static String LinkPostLiked= localhost+"/get-post-liked.php";
	public static String LinkResultSearch= localhost+"/get-result-search.php?page=";
	public static String LinkTypePost= localhost+"/get-type-post.php";
	public static String LinkPostSync= localhost+"/get-postsync.php";
	public static final String DATABASE_NAME = "newlifeDB.sqlite";
	public static String Lockkey="LOCK_KEY_PLACEHOLDER";
	
	
}
