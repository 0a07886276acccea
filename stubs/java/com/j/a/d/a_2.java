// Stand-in for the unidentified device-id SDK's device-info bean (com.j.a.d.a_2, shrunk name kept):
// the GUID, the MAC/OID (twice), the ANDROID_ID, the build time and the checksum.
package com.j.a.d;

public class a_2 {
    private String guid;
    private String macOid;
    private String oid;
    private String androidId;
    private long timestamp;
    private long checksum;

    public void c(String macOid) {
        this.macOid = macOid;
    }

    public void a(String oid) {
        this.oid = oid;
    }

    public void b(long timestamp) {
        this.timestamp = timestamp;
    }

    public void b(String androidId) {
        this.androidId = androidId;
    }

    public void d(String guid) {
        this.guid = guid;
    }

    public void a(long checksum) {
        this.checksum = checksum;
    }

    /** The device id (GUID). */
    public String f() {
        return guid;
    }

    public String e() {
        return macOid;
    }

    public long b() {
        return timestamp;
    }

    public String d() {
        return oid;
    }

    public String c() {
        return androidId;
    }
}
