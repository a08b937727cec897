/* Stand-in for the media picker's album folder entity; the system picker shows its own folders. */
package com.luck.picture.lib.entity;

public class LocalMediaFolder {
}
