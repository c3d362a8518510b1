/*
 * Names one schema node within one state container: the owner and its order are captured at
 * construction, and the name string is built on the first request.
 */
package com.mellator.BupaGlobalSchemaII;

class LookupKey implements PathProvider
{
    private EntityNode owner;
    private String key;
    private int index;

    public LookupKey(StateContainer context)
    {
        this.owner = context.getDefinition();
        this.index = context.getOrder();
    }

    public String getTargetName()
    {
        // Built once and cached; for example, owner name X and order 2 give the string concat
        // builds from X, ":" and 2.
        if (key == null)
        {
            String name = ((ComponentMetadata)owner).getName();
            key = ConversionUtils.concat(new String[]{name, ":", String.valueOf(index)});
        }

        return key;
    }
}
