/*
 * Value type pairing a path with a display name, where equality and hashing use only the path, so
 * two locations with the same path but different names are equal. It can also derive the parent of
 * an smb path.
 */
package com.evrator.android.models;

public class FileLocation {
    String path;
    String name;

    public FileLocation(String path, String name) {
        this.path = path;
        this.name = name;
    }

    // Parent of an smb path with its trailing slash; null when only "smb://" would remain.
    private String computeParentPath(String path) {
        if (path == null) {
            return null;
        }

        // Any path containing "smb" anywhere is handled here; every other path has no parent.
        if(path.contains("smb")){
            int index = path.lastIndexOf("/", path.length() - 2);
            if(index == 5){
                return null;
            }else{
                return path.substring(0, index + 1);
            }
        }

        return null;
    }

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }

    public String getParentPath() {
        return computeParentPath(this.path);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            FileLocation location = (FileLocation) obj;
            // path must be non-null, since both equals and hashCode call methods on it.
            if (!this.path.equals(location.path)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.path.hashCode();
    }
}
