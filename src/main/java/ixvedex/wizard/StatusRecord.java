/*
 * Holds one status-line entry: a text, a delay kept as text, and an index into a fixed table of
 * three effect names.
 */
package ixvedex.wizard;

class StatusRecord 
{
    
    String text;

    String delay;
    int function;
    private String _functions[] = {"Scroll Left", "Type Writer", "Char Slide"};

    public StatusRecord (String text, int function, String delay)
    {
        this.text = text;
        this.delay = delay;
        this.function =  function;
    }

    public String toString() 
    {
        // function must be 0, 1 or 2, an index into _functions.
        return text + ", " + _functions[function] + ", " + delay;
    }

    public String getFunctionName (int i)
    {
        return _functions [i];
    }

    public String [] getFunctionNameArray()
    {
        return _functions;
    }
    
}
