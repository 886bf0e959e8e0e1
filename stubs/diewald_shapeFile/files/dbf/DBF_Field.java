/*
 * Stand-in for the diewald_shapeFile reader library, which no reachable registry serves. Written
 * from the calls in cn.telvalix.vcc.util.ShpReader only; see README.md.
 */
package diewald_shapeFile.files.dbf;

public class DBF_Field {
    private final String name;

    public DBF_Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
