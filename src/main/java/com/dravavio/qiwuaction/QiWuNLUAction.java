/*
 * Sends a text question to QiWuService.chat and reports the answer or error to listeners through
 * dispatchOnUnderstandResult or dispatchOnUnderstandError, tagged with receiveId. Each request
 * gets a local id from a shared counter and an entry in businessIdMap, which later holds the
 * business id that chat returns. Whichever of a callback or stopUnderstand removes that entry
 * first, under the map's lock, decides what happens. As a result, each request is reported at most
 * once, and a cancelled request is never reported.
 */
package com.dravavio.qiwuaction;

import com.dravavio.abstractaction.NLUAction;
import com.dravavio.qiwuentity.ChatMessage;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class QiWuNLUAction extends NLUAction {

    /**
     * Static, so ids are unique across every instance; incrementAndGet makes the first id 1.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);
    /**
     * Maps pending request ids to business ids, holding "" until chat returns. Insertion order
     * lets stopUnderstand pick the oldest pending request. Every access except the unlocked
     * isEmpty check synchronizes on this map.
     */
    private final Map<Integer,String> businessIdMap=new LinkedHashMap<>();

    @Override
    public String getName() {
        return "QiWuNLU";
    }

    @Override
    public void init() {
        //no use
    }

    @Override
    protected void startUnderstandByText(String question,Map<String,String> headMap,String receiveId) {
        final int id=nextID();
        // The id is stored before the request, so an answer that comes back before chat returns finds it.
        synchronized (businessIdMap){
            businessIdMap.put(id,"");
        }
       String businessId= QiWuService.getInstance().chat(question, headMap, new APICallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage result) {
                // This early check does not decide the outcome; the removal under the lock does.
                // If stopUnderstand or another callback removed the id in between, found stays
                // false and nothing is dispatched.
                if(isPending(id)){
                    boolean found=false;
                    synchronized (businessIdMap){
                        if(businessIdMap.containsKey(id)){
                            businessIdMap.remove(id);
                            found=true;
                        }
                    }
                    if(found){
                        // Dispatch happens outside the lock, so listener code never runs while the
                        // map is held.
                        dispatchOnUnderstandResult(receiveId,result);
                    }
                }

            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                if(isPending(id)){
                    boolean found=false;
                    synchronized (businessIdMap){
                        if(businessIdMap.containsKey(id)){
                            businessIdMap.remove(id);
                            found=true;
                        }
                    }
                    if(found){
                        dispatchOnUnderstandError(receiveId,error);
                    }
                }

            }
        });
       // The business id is chat's return value: it replaces the placeholder unless the answer came first.
       synchronized (businessIdMap){
           // Skipped when a callback or stopUnderstand has already removed the entry, so a
           // finished or cancelled request is not put back as pending.
           if(businessIdMap.containsKey(id)){
               businessIdMap.put(id,businessId);
           }
       }

    }

    @Override
    protected void stopUnderstand() {
        // Unlocked quick exit. The emptiness test is repeated under the lock because a callback
        // may empty the map in between.
        if(!businessIdMap.isEmpty()){
            synchronized (businessIdMap){
                if(!businessIdMap.isEmpty()){
                    // Only the oldest pending request is cancelled per call. Its entry is removed
                    // before cancel, so its later callback finds nothing and dispatches nothing.
                    QiWuService.getInstance().cancel(businessIdMap.remove(getFirstEntry(businessIdMap).getKey()));
                }
            }

        }


    }

    private boolean isPending(int id){
        synchronized (businessIdMap){
            return businessIdMap.containsKey(id);
        }
    }

    /**
     * Copies all entries into a list just to read index 0. Returns null for a null or empty map,
     * which stopUnderstand avoids by checking emptiness first.
     */
    private  <K,V> Map.Entry<K,V> getFirstEntry(Map<K,V> map){
        if(map==null||map.isEmpty()){
            return null;
        }
        List<Map.Entry<K,V>> entryList=new ArrayList<>(map.entrySet());

        return entryList.get(0);
    }

    private static int nextID(){

        return ID.incrementAndGet();
    }
}
