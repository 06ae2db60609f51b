/*
 * Draws a filled, outlined 12-sided star whose shape is blended between two of six precomputed
 * outlines. initialisiereDaten fills the shared sterne table once, under the class lock, before
 * the first drawing. zeichneStern turns the ratio anzahl/maximum into blend weights, scales the
 * blended points from a 1000-unit grid into the target box, fills the shape as a fan of triangles,
 * and then strokes the rim in black.
 */
package de.raltetec.android.explode.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class GenerischerSternZeichner {

    private static boolean initialisiert = false;
    /**
     * Six outlines of 13 points each. Index 0 is the centre, and 1 to 12 run clockwise around it
     * from the top in 30-degree steps. Shapes share the same float[] point objects, so writing
     * into one entry would change every shape that uses it.
     */
    private static float[][][] sterne = new float[6][13][2];

    /**
     * NEAR is the radius of the base dodecagon. FAR is the factor by which chosen vertices are
     * pushed out from the centre: 100 times 3.5 gives 350 units, so the spikes reach from 150 to
     * 850 on the 1000-unit grid.
     */
    private static final float NEAR = 100.0f;
    private static final float FAR = 3.5f;
    
    /**
     * stern1 and stern2 must lie between 0 and 5. The result goes fully to stern2 when anzahl
     * reaches maximum.
     */
    public static void zeichneStern(Canvas canvas, int x0, int y0, int breite, int hoehe, int stern1, int stern2, int anzahl, int maximum, Paint paint, Resources res) {
    	initialisiereDaten();
    	
    	// Clamping keeps 0 <= anzahl <= maximum, so both blend factors stay between 0 and 1.
    	maximum = Math.max(maximum, 0);
    	anzahl = Math.max(anzahl, 0);
    	anzahl = Math.min(anzahl, maximum);
    	
    	float[][] s1 = sterne[stern1];
    	float[][] s2 = sterne[stern2];
    	
        float[][] gewichtet = new float[13][2];
        float[][] punkte = new float[13][2];
        
        // Adding one to both values keeps the divisor above zero. Example: anzahl 0 and maximum 3
        // become 1 and 4, giving weights 0.75 for stern1 and 0.25 for stern2; anzahl 3 gives 0 and
        // 1. Because anzahl is at least 1 here, the drawn shape never becomes pure stern1.
        maximum++;
        anzahl++;

        // Interpolation zwischen den beiden Sternformen, skaliert auf Breite/Hoehe (Koordinaten in 1/1000)
        float weiteFaktor = (maximum - anzahl)/(float)(maximum);
        float nahFaktor = anzahl/(float)(maximum);
        
        for (int i = 0; i <= 12; i++) {
            gewichtet[i][0] = s1[i][0]*weiteFaktor + s2[i][0]*nahFaktor;
            gewichtet[i][1] = s1[i][1]*weiteFaktor + s2[i][1]*nahFaktor;
            
            // Grid units become pixels relative to the box. For a 200-pixel-wide box, the centre
            // at 500 maps to 100, and a spike at 850 maps to 170.
            punkte[i][0] = (gewichtet[i][0] * breite)/1000;
            punkte[i][1] = (gewichtet[i][1] * hoehe)/1000;
        }
        
        // Copies the caller's paint so that forcing full opacity and the fill style leaves the
        // caller's Paint unchanged.
        Paint stern = new Paint(paint);
        stern.setStyle(Paint.Style.FILL_AND_STROKE);
        stern.setAntiAlias(true);
        stern.setAlpha(255);

        Paint rand = new Paint();
        rand.setColor(0xFF000000);
        rand.setStrokeWidth(2);
        rand.setStyle(Paint.Style.FILL_AND_STROKE);
        rand.setAntiAlias(true);
        rand.setAlpha(255);

        Path p = new Path();
        p.setFillType(Path.FillType.EVEN_ODD);

        int i;

        // Each pass adds one triangle from the centre to two neighbouring rim points, covering 1-2
        // up to 11-12. The loop leaves i at 12 for the closing triangle below.
        for (i = 1; i < 12; i++) {
            p.moveTo(punkte[0][0] + x0, punkte[0][1] + y0);
            p.lineTo(punkte[i+0][0] + x0, punkte[i+0][1] + y0);
            p.lineTo(punkte[i+1][0] + x0, punkte[i+1][1] + y0);
            p.lineTo(punkte[0][0] + x0, punkte[0][1] + y0);
        }

        // The closing triangle joins rim point 12 back to point 1, completing the fan.
        p.moveTo(punkte[0][0] + x0, punkte[0][1] + y0);
        p.lineTo(punkte[i][0] + x0, punkte[i][1] + y0);
        p.lineTo(punkte[1][0] + x0, punkte[1][1] + y0);
        p.lineTo(punkte[0][0] + x0, punkte[0][1] + y0);
        p.close();
        canvas.drawPath(p, stern);

        // The black outline follows only the rim, point 1 through 12 and back to 1, so the inner
        // triangle edges are not drawn in black.
        for (i = 1; i < 12; i++) {
            canvas.drawLine(punkte[i][0] + x0, punkte[i][1] + y0, punkte[i + 1][0] + x0, punkte[i + 1][1] + y0, rand);
        }

        canvas.drawLine(punkte[12][0] + x0, punkte[12][1] + y0, punkte[1][0] + x0, punkte[1][1] + y0, rand);
    }
    
    /**
     * Builds the table on the first call only. The flag is checked again inside the class lock, so
     * the table is filled once even when several threads draw their first star at the same time.
     */
    private static void initialisiereDaten()
    {
    	if (!initialisiert)
    	{
    		synchronized (GenerischerSternZeichner.class) 
    		{
				if (!initialisiert)
				{
					// Rim points are centre (500,500) plus NEAR at 30-degree steps, with y growing
					// downward. For example, A2 lies at (550, about 413.4).
					float A1x =  0*NEAR + 500;
					float A1y = -1*NEAR + 500;
					float A2x =  NEAR / 2 + 500;
					float A2y = -(float) Math.sqrt(3) * NEAR / 2 + 500;
					float A3x =  (float) Math.sqrt(3) * NEAR / 2 + 500;
					float A3y = -NEAR / 2 + 500;
					float A4x =  1*NEAR + 500;
					float A4y =  0*NEAR + 500;
					float A5x =  (float) Math.sqrt(3) * NEAR / 2 + 500;
					float A5y =  NEAR / 2 + 500;
					float A6x =  NEAR / 2 + 500;
					float A6y =  (float) Math.sqrt(3) * NEAR / 2 + 500;
					float A7x =  0*NEAR + 500;
					float A7y =  1*NEAR + 500;
					float A8x = -NEAR / 2 + 500;
					float A8y =  (float) Math.sqrt(3) * NEAR / 2 + 500;
					float A9x = -(float) Math.sqrt(3) * NEAR / 2 + 500;
					float A9y =  NEAR / 2 + 500;
					float A10x= -1*NEAR + 500;
					float A10y=  0*NEAR + 500;
					float A11x= -(float) Math.sqrt(3) * NEAR / 2 + 500;
					float A11y= -NEAR / 2 + 500;
					float A12x= -NEAR / 2 + 500;
					float A12y= -(float) Math.sqrt(3) * NEAR / 2 + 500;
					float A13x=  0*NEAR + 500;
					float A13y=  0*NEAR + 500;
					float[] sA1 = {A1x, A1y};
					float[] sA2 = {A2x, A2y};
					float[] sA3 = {A3x, A3y};
					float[] sA4 = {A4x, A4y};
					float[] sA5 = {A5x, A5y};
					float[] sA6 = {A6x, A6y};
					float[] sA7 = {A7x, A7y};
					float[] sA8 = {A8x, A8y};
					float[] sA9 = {A9x, A9y};
					float[] sA10= {A10x,A10y};
					float[] sA11= {A11x,A11y};
					float[] sA12= {A12x,A12y};
					float[] sA13= {A13x,A13y};
					
					// Each S point lies on the ray from the centre through an A point, FAR times
					// as far out. S1, from A10, lands at (150,500).
					float S1x = (A10x - A13x)*FAR + A13x;
					float S1y = (A10y - A13y)*FAR + A13y;
					float S2x = (A4x  - A13x)*FAR + A13x;
					float S2y = (A4y  - A13y)*FAR + A13y;
					float S3x = (A1x  - A13x)*FAR + A13x;
					float S3y = (A1y  - A13y)*FAR + A13y;
					float S4x = (A5x  - A13x)*FAR + A13x;
					float S4y = (A5y  - A13y)*FAR + A13y;
					float S5x = (A9x  - A13x)*FAR + A13x;
					float S5y = (A9y  - A13y)*FAR + A13y;
					float S6x = (A1x  - A13x)*FAR + A13x;
					float S6y = (A1y  - A13y)*FAR + A13y;
					float S7x = (A4x  - A13x)*FAR + A13x;
					float S7y = (A4y  - A13y)*FAR + A13y;
					float S8x = (A7x  - A13x)*FAR + A13x;
					float S8y = (A7y  - A13y)*FAR + A13y;
					float S9x = (A10x - A13x)*FAR + A13x;
					float S9y = (A10y - A13y)*FAR + A13y;
					float S10x= (A1x  - A13x)*FAR + A13x;
					float S10y= (A1y  - A13y)*FAR + A13y;
					float S11x= (A3x - A13x)*FAR  + A13x;
					float S11y= (A3y - A13y)*FAR  + A13y;
					float S12x= (A6x - A13x)*FAR  + A13x;
					float S12y= (A6y - A13y)*FAR  + A13y;
					float S13x= (A8x - A13x)*FAR  + A13x;
					float S13y= (A8y - A13y)*FAR  + A13y;
					float S14x= (A11x - A13x)*FAR + A13x;
					float S14y= (A11y - A13y)*FAR + A13y;
					float[] sS1 = {S1x, S1y};
					float[] sS2 = {S2x, S2y};
					float[] sS3 = {S3x, S3y};
					float[] sS4 = {S4x, S4y};
					float[] sS5 = {S5x, S5y};
					float[] sS6 = {S6x, S6y};
					float[] sS7 = {S7x, S7y};
					float[] sS8 = {S8x, S8y};
					float[] sS9 = {S9x, S9y};
					float[] sS10= {S10x,S10y};
					float[] sS11= {S11x,S11y};
					float[] sS12= {S12x,S12y};
					float[] sS13= {S13x,S13y};
					float[] sS14= {S14x,S14y};

					// Shapes 0 and 1 stay the plain dodecagon. Shapes 2 to 5 start from the same
					// points, and the assignments below replace chosen vertices with far points.
					for (int i = 0; i < 6; i++)
					{
						sterne[i][0 ] = sA13;
						sterne[i][1 ] = sA1;
						sterne[i][2 ] = sA2;
						sterne[i][3 ] = sA3;
						sterne[i][4 ] = sA4;
						sterne[i][5 ] = sA5;
						sterne[i][6 ] = sA6;
						sterne[i][7 ] = sA7;
						sterne[i][8 ] = sA8;
						sterne[i][9 ] = sA9;
						sterne[i][10] = sA10;
						sterne[i][11] = sA11;
						sterne[i][12] = sA12;
					}
	
					// 2 normal bis far
					sterne[2][ 4] = sS2;
					sterne[2][10] = sS1;
					// 3 normal bis far
					sterne[3][ 1] = sS3;
					sterne[3][ 5] = sS4;
					sterne[3][ 9] = sS5;
					// 4 normal bis far
					sterne[4][ 1] = sS6;
					sterne[4][ 4] = sS7;
					sterne[4][ 7] = sS8;
					sterne[4][10] = sS9;
					// 5 normal bis far
					sterne[5][ 1] = sS10;
					sterne[5][ 3] = sS11;
					sterne[5][ 6] = sS12;
					sterne[5][ 8] = sS13;
					sterne[5][11] = sS14;

					// Set only after every entry is written, so a caller that sees the flag finds
					// the table complete.
					initialisiert = true;
				}
			}
    	}
    }
    
}
