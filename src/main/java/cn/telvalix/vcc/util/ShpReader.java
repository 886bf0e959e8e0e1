/*
 * Reads shapefiles through the diewald_shapeFile library into Vec2 arrays and DBF attribute
 * columns. Each public method calls readShpFile, which turns off the library's logging and loads
 * the file, then copies geometry or parsed column values into a list the caller supplies. Results
 * are appended rather than returned, so anything already in the list stays in front.
 */
package cn.telvalix.vcc.util;

import cn.telvalix.vcc.util.math.Vec2;

import diewald_shapeFile.files.dbf.DBF_Field;
import diewald_shapeFile.files.dbf.DBF_File;
import diewald_shapeFile.files.shp.SHP_File;
import diewald_shapeFile.files.shp.shapeTypes.ShpPolyLine;
import diewald_shapeFile.files.shp.shapeTypes.ShpPolygon;
import diewald_shapeFile.files.shx.SHX_File;
import diewald_shapeFile.shapeFile.ShapeFile;

import java.util.List;

public class ShpReader {

    private static ShapeFile readShpFile(String folderName, String fileName) {
        // * Doesn't Write any LOGs to the console
        DBF_File.LOG_INFO = false;
        DBF_File.LOG_ONLOAD_HEADER = false;
        DBF_File.LOG_ONLOAD_CONTENT = false;
        SHX_File.LOG_INFO = false;
        SHX_File.LOG_ONLOAD_HEADER = false;
        SHX_File.LOG_ONLOAD_CONTENT = false;
        SHP_File.LOG_INFO = false;
        SHP_File.LOG_ONLOAD_HEADER = false;
        SHP_File.LOG_ONLOAD_CONTENT = false;

        ShapeFile shapefile = null;

        try {
            // On failure the cause is passed on to the caller, unchecked, with the file's name.
            shapefile = new ShapeFile(folderName, fileName).READ();
            StringUtil.debug(fileName + " SHP " + shapefile.getSHP_shapeType().name() + " count " + shapefile.getSHP_shape().size(), false);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read shapefile " + fileName, e);
        }

        return shapefile;
    }

    public static void readAsPolyLine(String folder_name, String file_name, List<Vec2[]> result_lines) {
        ShapeFile shapefile = ShpReader.readShpFile(folder_name, file_name);

        List<ShpPolyLine> shp_lines = shapefile.getSHP_shape();

        for (int i = 0; i < shp_lines.size(); i++) {
            ShpPolyLine shp_line = shp_lines.get(i);

            double[][] points = shp_line.getPoints();
            Vec2[] result_line = new Vec2[points.length];
            int count = 0;
            for (double[] xy : points) {
                result_line[count++] = new Vec2(xy[0], xy[1]);
            }

            // With a null list the file is still read and converted, but the lines are discarded.
            if (result_lines != null) result_lines.add(result_line);
        }
    }

    public static void readAsPolygon(String folder_name, String file_name, List<Vec2[][]> result_polygons) {
        ShapeFile shapefile = ShpReader.readShpFile(folder_name, file_name);

        List<ShpPolygon> shp_polygons = shapefile.getSHP_shape();

        for (int i = 0; i < shp_polygons.size(); i++) {
            ShpPolygon shape = (ShpPolygon) shapefile.getSHP_shape(i);

            // Shapes with no parts are skipped, so the output can hold fewer entries than the file
            // has shapes.
            if (shape.getNumberOfParts() == 0) continue;

            Vec2[][] result_shape = new Vec2[shape.getNumberOfParts()][];

            // Each part becomes its own Vec2 array in result_shape; a one-part shape is read
            // through getPoints instead of the 3D array.
            if (shape.getNumberOfParts() > 1) {
                double[][][] parts = shape.getPointsAs3DArray();

                for (int j = 0; j < parts.length; j++) {
                    result_shape[j] = new Vec2[parts[j].length];
                    int count = 0;
                    for (double[] xy : parts[j]) {
                        result_shape[j][count++] = new Vec2(xy[0], xy[1]);
                    }
                }

            } else {
                result_shape[0] = new Vec2[shape.getPoints().length];
                int count = 0;
                for (double[] xy : shape.getPoints()) {
                    result_shape[0][count++] = new Vec2(xy[0], xy[1]);
                }
            }

            // result_polygons must not be null, since add is called on it directly.
            result_polygons.add(result_shape);
        }

    }

    public static void readDBFValues(String folder_name, String file_name, List<float[]> result_values, String[] parameters) {
        ShapeFile shapefile = ShpReader.readShpFile(folder_name, file_name);

        DBF_Field[] fields = shapefile.getDBF_field();
        String[][] records = shapefile.getDBF_record();

        // The outer loop runs over the requested names, so columns come out in parameters order,
        // not file order, with one value per record. Float.parseFloat throws NumberFormatException
        // on a cell that is not a number.
        for (int p_index = 0; p_index < parameters.length; p_index++) {
            String para = parameters[p_index];
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getName().equals(para)) {
                    float[] values = new float[records.length];
                    for (int j = 0; j < records.length; j++) {
                        values[j] = Float.parseFloat(records[j][i]);
                    }
                    result_values.add(values);
                }
            }
        }
        // A name with no matching field adds nothing, so the count falls short; this is only
        // reported as a printed stack trace and the method still returns normally. The test counts
        // the whole list, so the list should be passed in empty.
        if (result_values.size() != parameters.length) {
            try {
                throw new Exception("Shape DBF results not the same as the inputs");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
