/*
 * Defines a fixed inline value list of decision statuses as a singleton. The static Instance is
 * built once at class load, and its constructor calls populate to fill a map whose keys equal
 * their values. resolve ignores the dates and parameters and passes this definition itself to the
 * given factory, which builds the resolver.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;
import java.util.HashMap;

// Inline Value List
class DecisionEngineStatusesList implements ComponentMetadata, InlineValueListDefinition, InlineValueMapProvider {
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private int id = 140;
    private String name = "DecisionEngineStatusesList";
    public static InlineValueListDefinition Instance = new DecisionEngineStatusesList();
    HashMap<String, String> valueMap;
    String listType;
    
    private DecisionEngineStatusesList() {
        populate();
    }
    
    @Override
    public AuthoringMetadata getAuthoringMetadata() {
        return this.metadata;
    }
    
    @Override
    public int getId() {
        return id;
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    @Override
    public InlineValueResolver resolve(ListResultFactory listFactory, LocalDateTime effectiveAsOfDate, LocalDateTime createdAsOfDate, NameValuePair[] listParameters) {
        return listFactory.createResolver(this);
    }
    
    @Override
    public String getListType() {
        return listType;
    }
    
    @Override
    public HashMap<String, String> getValueMap() {
        // Returns the field itself, so a caller's changes to the map are seen by later readers.
        return valueMap;
    }
    
    public void populate() {
        valueMap = new HashMap<String, String>();
        
        listType = "InlineValueList"; 
            valueMap.put("Valid", "Valid"); 
            valueMap.put("Rejected", "Rejected"); 
            valueMap.put("Suspended", "Suspended"); 
    }
}
