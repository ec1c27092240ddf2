/*
 * Stores one map cell's movement and content flags, its border code and the entities standing in
 * it. The entity list is a CopyOnWriteArrayList, so loops such as updateEntities walk a snapshot:
 * entities may add or remove themselves mid-loop without an exception, but those changes show up
 * only on the next pass.
 */
package evrotra.apps.p7ghoul.evrotra;

import java.util.concurrent.CopyOnWriteArrayList;

public class GridSquare
{
    // Basic data
    private boolean blocksMovement = false;
    /**
     * Has no initializer, so it starts false like the other flags.
     */
    private boolean blocksPlayer;
    private boolean blocksShips = false;
    private boolean containsBigShip = false;
    private boolean blocksAI = false;
    private boolean contains_objective = false;			// Does the grid contain the objective?
    private boolean contains_trigger_area = false;		// Does the grid contain an area that triggers an event when the player is in it?

    /**
     * Cells that GridMap never gives a border keep 4, a value its border code never assigns.
     */
    private int mapBorder = 4;

    // Contents
    private CopyOnWriteArrayList<BasicEntity> entityList = new CopyOnWriteArrayList<BasicEntity>();

    public GridSquare(GridPoint gP)
    {
    }

    public void addEntity(BasicEntity be)
    {
        entityList.add(be);
    }

    public boolean checkForBlock()
    {
        return blocksMovement;
    }

    public boolean checkForBlocksAI()
    {
        return blocksAI;
    }

    public boolean checkForBlocksPlayer()
    {
        return blocksPlayer;
    }

    public boolean checkForBlocksShips()
    {
        return blocksShips;
    }

    public boolean checkForContainsBigShip()
    {
        return containsBigShip;
    }

    /**
     * Becomes true once any entity reports getIsAlly; the loop still visits every remaining entity
     * after that.
     */
    public boolean containsAlly()
    {
        boolean result = false;

        for(BasicEntity listedEntity : entityList)
        {
            if(listedEntity.getIsAlly())
            {
                result = listedEntity.getIsAlly();
            }
        }

        return result;
    }

    /**
     * Tracing the branches: an enemy that is not broadcasting sets result to true and then flips
     * it back to false, so the scan goes on, while the first broadcasting enemy leaves it true and
     * the !result guard skips every later entity. A cell holding only silent enemies returns
     * false.
     */
    public boolean containsEnemy()
    {
        boolean result = false;

        // Only enemies broadcasting their location are counted
        for(BasicEntity listedEntity : entityList)
        {
            if(!result)
            {
                if(listedEntity.getIsEnemy())
                {
                    result = listedEntity.getIsEnemy();

                    if(result)
                    {
                        if(!listedEntity.getBroadcastingLocation())
                        {
                            if(!result)
                                result = true;

                            else
                                result = false;
                        }
                    }
                }
            }
        }

        return result;
    }

    public boolean containsObjective()
    {
        return contains_objective;
    }

    public boolean containsTriggerArea()
    {
        return contains_trigger_area;
    }

    public CopyOnWriteArrayList<BasicEntity> getEntityArrayList()
    {
        return entityList;
    }

    /**
     * Same live list as getEntityArrayList, so a caller that changes it changes the cell's
     * contents.
     */
    public CopyOnWriteArrayList<BasicEntity> getEntityList()
    {
        return entityList;
    }

    public int getMapBorder()
    {
        return mapBorder;
    }

    public void removeEntity(BasicEntity be)
    {
        entityList.remove(be);
    }

    public void setBlocksMovement(boolean blocks)
    {
        blocksMovement = blocks;
    }

    public void setBlocksMovementAI(boolean blocks)
    {
        blocksAI = blocks;
    }

    public void setBlocksMovementPlayer(boolean blocks)
    {
        blocksPlayer = blocks;
    }

    public void setBlocksMovementShips(boolean blocks)
    {
        blocksShips = blocks;
    }

    public void setContainsBigShip(boolean contains)
    {
        containsBigShip = contains;
    }

    public void setMapBorder(int border)
    {
        mapBorder = border;
    }

    public void setObjectiveLocation(boolean objective)
    {
        contains_objective = objective;
    }

    public void setTriggerArea(boolean triggerArea)
    {
        contains_trigger_area = triggerArea;
    }

    /**
     * Each entity gets one updateEntity call per pass, in list order.
     */
    public void updateEntities()
    {
        for (BasicEntity listedEntity : entityList)
        {
            listedEntity.updateEntity();
        }
    }
}
