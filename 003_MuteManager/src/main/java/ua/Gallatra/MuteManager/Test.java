/*
 * Rounds 4.6 by truncating it and adding one when the fraction is at least 0.5, printing 5.
 */
package ua.Gallatra.MuteManager;

public class Test
{
    public static void main(String[] args)
    {
        System.out.println(roundHalfUp(4.6));
    }

    private static int roundHalfUp(double d)
    {
        // The cast truncates toward zero, so -4.6 gives -4.
        int intPart = (int) d;

        double fraction = d - intPart;

        if (fraction >= 0.5)
        {
            return intPart + 1;
        } else
        {
            return intPart;
        }
    }

}
