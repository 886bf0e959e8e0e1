/*
 * Stand-in for the diewald_shapeFile reader library, which no reachable registry serves. Written
 * from the calls in cn.telvalix.vcc.util.ShpReader only; see README.md.
 */
package diewald_shapeFile.shapeFile;

import com.linuxense.javadbf.DBFReader;
import diewald_shapeFile.files.dbf.DBF_Field;
import diewald_shapeFile.files.shp.shapeTypes.ShpPolyLine;
import diewald_shapeFile.files.shp.shapeTypes.ShpPolygon;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads baseName.shp (PolyLine or Polygon records) and baseName.dbf from a folder. Records are
 * taken from the .shp in order, so the .shx index is not needed.
 */
public class ShapeFile {
    public enum ShapeType { PolyLine, Polygon }

    private final File folder;
    private final String baseName;
    private ShapeType shape_type;
    private final List<ShpPolyLine> shapes = new ArrayList<>();
    private DBF_Field[] fields;
    private String[][] records;

    public ShapeFile(String folder, String baseName) {
        this.folder = new File(folder);
        this.baseName = baseName;
    }

    public ShapeFile READ() throws IOException {
        readShp(new File(folder, baseName + ".shp"));
        readDbf(new File(folder, baseName + ".dbf"));
        return this;
    }

    // ESRI layout: a 100-byte header, then records of a big-endian header (number, content length
    // in 16-bit words) and little-endian content.
    private void readShp(File file) throws IOException {
        ByteBuffer buf = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int type = buf.getInt(32);
        // Only PolyLine and Polygon files are read in this stub; the library also reads point,
        // multipoint and their Z and M variants.
        if (type == 3) shape_type = ShapeType.PolyLine;
        else if (type == 5) shape_type = ShapeType.Polygon;
        else throw new IOException(file + ": shape type " + type + " is not PolyLine or Polygon");

        int pos = 100;
        while (pos + 8 <= buf.limit()) {
            int content = pos + 8;
            int length = buf.order(ByteOrder.BIG_ENDIAN).getInt(pos + 4) * 2;
            buf.order(ByteOrder.LITTLE_ENDIAN);
            int[] parts = new int[0];
            double[][] points = new double[0][];
            // A null shape (type 0) holds no parts; others skip the 32-byte bounding box.
            if (buf.getInt(content) != 0) {
                parts = new int[buf.getInt(content + 36)];
                points = new double[buf.getInt(content + 40)][];
                int at = content + 44;
                for (int i = 0; i < parts.length; i++, at += 4) parts[i] = buf.getInt(at);
                for (int i = 0; i < points.length; i++, at += 16) {
                    points[i] = new double[]{buf.getDouble(at), buf.getDouble(at + 8)};
                }
            }
            shapes.add(shape_type == ShapeType.Polygon ? new ShpPolygon(parts, points) : new ShpPolyLine(parts, points));
            pos = content + length;
        }
    }

    // Values come back as strings, an empty one for a null value.
    private void readDbf(File file) throws IOException {
        try (DBFReader reader = new DBFReader(new FileInputStream(file))) {
            fields = new DBF_Field[reader.getFieldCount()];
            for (int i = 0; i < fields.length; i++) fields[i] = new DBF_Field(reader.getField(i).getName());
            records = new String[reader.getRecordCount()][fields.length];
            for (String[] record : records) {
                Object[] values = reader.nextRecord();
                for (int i = 0; i < record.length; i++) record[i] = values[i] == null ? "" : values[i].toString();
            }
        }
    }

    public ShapeType getSHP_shapeType() {
        return shape_type;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSHP_shape() {
        return (List<T>) shapes;
    }

    public ShpPolyLine getSHP_shape(int index) {
        return shapes.get(index);
    }

    public DBF_Field[] getDBF_field() {
        return fields;
    }

    public String[][] getDBF_record() {
        return records;
    }
}
